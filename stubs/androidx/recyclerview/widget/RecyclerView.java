// Stand-in for the support library's RecyclerView: a GridView of an adapter's items.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

public class RecyclerView extends GridView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        setNumColumns(layoutManager.spanCount);
    }

    public static z_2 K(View view) {
        Object tag = view.getTag();
        return tag instanceof z_2 ? (z_2) tag : null;
    }

    public static class z_2 {
        public final View itemView;
        int position;

        public z_2(View itemView) {
            this.itemView = itemView;
            // The library keeps the holder in the item's layout params; this stores it as the
            // view's plain tag, replacing any earlier one.
            itemView.setTag(this);
        }

        public final int e() {
            return position;
        }
    }

    public abstract static class Adapter<VH extends z_2> extends BaseAdapter {

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        @Override
        public int getCount() {
            return getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VH holder = convertView == null ? onCreateViewHolder(parent, 0) : (VH) K(convertView);
            holder.position = position;
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }
}
