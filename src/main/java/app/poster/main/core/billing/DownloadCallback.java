/*
 * Recycler adapter over the billing products F, showing a title and price per row and tinting the
 * row at selectedIndex with the selected colour. Whole product lists are assigned to the public
 * products field, and tapping a row moves the selection and redraws every row.
 */
package app.poster.main.core.billing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabelio.flyermaker.designer.R;

import d.a.a.a.F;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of the subscription screen, a row each; a tapped row becomes the selected product.
 */
public final class DownloadCallback extends RecyclerView.Adapter<DownloadCallback.ProductHolder> {
    public List<F> products = new ArrayList<>();
    /**
     * Starts at 0, so the first product shows as selected before any tap.
     */
    public int selectedIndex = 0;

    public final class ProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView title;
        public final TextView price;

        public ProductHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.productTitle);
            price = (TextView) view.findViewById(R.id.productPrice);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives NO_POSITION (-1) while the row has no bound position; then
            // no row matches and none is highlighted.
            selectedIndex = getAdapterPosition();
            // Redraws all rows so the previously selected one loses its tint.
            notifyDataSetChanged();
        }
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, int position) {
        F product = products.get(position);
        holder.title.setText(product.getTitle());
        holder.price.setText(product.getPrice());
        holder.itemView.setBackgroundResource(position == selectedIndex ? R.color.product_selected : R.color.product_unselected);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
