/*
 * DesignAdapter binds one of these per design row, carrying the adapter, the row's info, its
 * holder and the position the row had at bind time. TemplateUtils.loadDesigns rebinds every row,
 * so after a delete these holders are replaced with ones that carry fresh positions.
 */
package app.poster.ui;

import android.view.View;
import android.widget.PopupMenu;

import com.brabelio.flyermaker.designer.R;

/**
 * A design's menu button: shows the edit, share and delete menu for the design at this position.
 */
public final class TemplateHolder implements View.OnClickListener {
    public final TemplateUtils.DesignAdapter owner;
    public final TemplateUtils.TemplateInfo templateInfo;
    public final TemplateUtils.DesignHolder viewHolder;
    public final int position;

    public TemplateHolder(TemplateUtils.DesignAdapter owner, TemplateUtils.TemplateInfo templateInfo, TemplateUtils.DesignHolder viewHolder, int position) {
        this.owner = owner;
        this.templateInfo = templateInfo;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PopupMenu menu = new PopupMenu(owner.fragment.getActivity(), view);
        menu.inflate(R.menu.my_design_menu);
        // The whole holder goes to the menu listener, which reaches the fragment and the position
        // through it.
        menu.setOnMenuItemClickListener(new TemplateMenuListener(this));
        menu.show();
    }
}
