/*
 * Novel ad that loads, takes a channel, and shows the whole content or one chapter by id.
 */
package ad.contract;

public interface NovelAdController {
	public void load();
    public void setChannel(String channel);
    public void showChapter(String chapterId);
    public void show();
}
