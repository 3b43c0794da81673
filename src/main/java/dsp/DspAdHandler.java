package dsp;

import android.app.Activity;

import com.sjm.sjmdsp.adCore.model.SjmDspAdItemData;

/**
 * What a tap on a house ad does, and the label of its button.
 */
public abstract class DspAdHandler {
    public SjmDspAdItemData itemData;
    /**
     * Null until setButtonText is called; the constructor sets only the item.
     */
    public String buttonText;

    public DspAdHandler(SjmDspAdItemData itemData) {
        this.itemData = itemData;
    }

    public abstract void onClick(Activity activity);

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
