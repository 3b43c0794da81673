// Stand-in for the Klevin SDK's privacy questions; the real SDK is not served here.
package com.tencent.klevin;

public abstract class KlevinCustomController {
    public boolean isCanUsePhoneState() {
        return true;
    }
}
