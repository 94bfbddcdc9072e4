// Stand-in for the app-rating dialog library's RatingDialogListener, under the obfuscated name the
// code uses (d.q.a.b.b_2). The host activity of the dialog implements it. That library is not served.
package d.q.a.b;

public interface b_2 {
    /** The positive button was pressed with this many stars (and this comment). */
    void a(int stars, String comment);
}
