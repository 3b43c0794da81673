/*
 * Playback controls for a native movie ad: play, pause, resume, seek and mute.
 */
package ad.contract;

public interface NativeMovieAdController {
	void setMuted(boolean muted);
	void resume();
	public void play();
	void seekTo(int time);
	public void pause();
}
