// Stand-in for the app-rating dialog library's StringValue (a text given as a string or a string
// resource), under the obfuscated name the code uses (d.q.a.j_2). That library is not served.
package d.q.a;

import android.content.Context;

import java.io.Serializable;

public class j_2 implements Serializable {
    /** The text. */
    public String a;
    /** The text's string resource, used when there is no text. */
    public int b;

    public String resolve(Context context) {
        if (a == null && b != 0) {
            return context.getString(b);
        }
        return a;
    }
}
