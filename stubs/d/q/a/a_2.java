// Stand-in for the app-rating dialog library's dialog data (AppRatingDialog.Builder.Data), under
// the obfuscated name the code uses (d.q.a.a_2). That library is not served.
package d.q.a;

import java.io.Serializable;
import java.util.ArrayList;

public class a_2 implements Serializable {
    /** Number of stars. */
    public int a;
    /** Default rating. */
    public int b;
    /** Positive and negative button texts. */
    public j_2 c;
    public j_2 d_4;
    /** Title, description and comment hint. */
    public j_2 f;
    public j_2 g_4;
    public j_2 i;
    /** Whether a comment can be typed. */
    public boolean j;
    /** Colours: stars, note descriptions, title, description, hint. */
    public int k;
    public int l;
    public int m;
    public int n;
    public int o;
    /** Window animation style. */
    public int r;
    /** One note per star. */
    public ArrayList<String> s;
    /** Cancelable, and canceled on touch outside. */
    public Boolean t;
    public Boolean u;

    /**
     * Takes the 21 values in field order (a to u, with the unused e, h, p and q); each set bit N of
     * defaults (bit 0 for a ... bit 20 for u) gives value N its default instead.
     */
    public a_2(int a, int b, j_2 c, j_2 d, j_2 e, j_2 f, j_2 g, j_2 h, j_2 i, boolean j, int k, int l,
               int m, int n, int o, int p, int q, int r, ArrayList<String> s, Boolean t, Boolean u,
               int defaults) {
        this.a = (defaults & 1) != 0 ? 5 : a;
        this.b = (defaults & 1 << 1) != 0 ? 0 : b;
        this.c = (defaults & 1 << 2) != 0 ? new j_2() : c;
        this.d_4 = (defaults & 1 << 3) != 0 ? new j_2() : d;
        this.f = (defaults & 1 << 5) != 0 ? new j_2() : f;
        this.g_4 = (defaults & 1 << 6) != 0 ? new j_2() : g;
        this.i = (defaults & 1 << 8) != 0 ? new j_2() : i;
        this.j = (defaults & 1 << 9) == 0 && j;
        this.k = (defaults & 1 << 10) != 0 ? 0 : k;
        this.l = (defaults & 1 << 11) != 0 ? 0 : l;
        this.m = (defaults & 1 << 12) != 0 ? 0 : m;
        this.n = (defaults & 1 << 13) != 0 ? 0 : n;
        this.o = (defaults & 1 << 14) != 0 ? 0 : o;
        this.r = (defaults & 1 << 17) != 0 ? 0 : r;
        this.s = (defaults & 1 << 18) != 0 ? new ArrayList<>() : s;
        this.t = (defaults & 1 << 19) != 0 ? Boolean.TRUE : t;
        this.u = (defaults & 1 << 20) != 0 ? Boolean.TRUE : u;
    }
}
