// Stand-in for xUtils' image callback (xUtils is not served here): what x.image().bind reports a
// loaded image (a Drawable) or a failure to.
package callback;

import sjm.xuitls.common.Callback;

public interface LoadCallback extends Callback.CommonCallback<Object> {
}
