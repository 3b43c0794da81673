// Stand-in for the Kuaishou SDK's config hook, which takes an extra setting (a key and a value)
// before init; the stand-in SDK has no such settings, and the adapters pass none.
package adapter.kuaishou;

import android.content.Context;

final class KsConfigInjector {
    private KsConfigInjector() {
    }

    static void configure(Context context, String key, String value) {
    }
}
