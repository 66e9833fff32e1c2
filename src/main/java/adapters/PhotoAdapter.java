/*
 * Shows saved pictures in a grid. onCreateViewHolder inflates item_photo, whose root must be an
 * ImageView because onBindViewHolder casts itemView to one. onBindViewHolder loads each picture
 * and attaches the same click and long-click listeners to every item. The list is kept by
 * reference, so the caller's later changes to it appear on the next bind.
 */
package adapters;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadarel.photoframes.R;

import java.util.List;

import models.PhotoItem;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.z_2> {

    private final List<PhotoItem> photos;
    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;
    private final String pathPrefix;

    public PhotoAdapter(List<PhotoItem> photos, View.OnClickListener clickListener,
                        View.OnLongClickListener longClickListener, String pathPrefix) {
        this.photos = photos;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.pathPrefix = pathPrefix;
    }

    @Override
    public RecyclerView.z_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.z_2(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.z_2 holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        // The URI string is pathPrefix joined directly to the item's path; with an empty prefix a
        // plain file path is parsed.
        image.setImageURI(Uri.parse(pathPrefix + photos.get(position).path));
        // One listener serves all items, so the position is stored as a keyed tag under the view's
        // own id, and the plain tag is left untouched.
        image.setTag(image.getId(), position);
        image.setOnClickListener(clickListener);
        image.setOnLongClickListener(longClickListener);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
}
