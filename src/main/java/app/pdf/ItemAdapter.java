/*
 * Drives a RecyclerView in one of two modes, fixed by which constructor ran. Kind 0 lists
 * DocumentEntry items as title rows, and kind 1 lists AppItem items as rows with an image and a
 * description. onCreateViewHolder inflates the layout and holder for the mode, and
 * onBindViewHolder casts them back to the same pair. It then fills the views and installs an
 * ItemClickListener with a per-mode number. The adapter holds the list it was given, not a copy.
 */
package app.pdf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AvatarBinding;
import app.ui.binding.TitleBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.obnemex.pyp.R;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ItemAdapter extends RecyclerView.Adapter {
    /**
     * The first constructor sets kind to 0 and the second to 1; every switch here treats any value
     * other than 0 as the app-item mode.
     */
    public final int kind;
    public final List items;
    public final kotlin.jvm.functions.Function1 onItemClick;

    public ItemAdapter(List lanitems, kotlin.jvm.functions.Function1 onItemClick) {
        super();
        this.kind = 0;
        Intrinsics.checkNotNullParameter(lanitems, "lanitems");
        this.items = lanitems;
        this.onItemClick = onItemClick;
    }

    /**
     * IntentLauncher is stored in a Function1 field, so it must implement Function1.
     */
    public ItemAdapter(List items, IntentLauncher buttonActivity) {
        super();
        this.kind = 1;
        this.items = items;
        this.onItemClick = buttonActivity;
    }

    @Override
    public final int getItemCount() {
        // Both modes report the full list size, with no header or footer rows.
        switch (this.kind) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The holder cast must match the holder that onCreateViewHolder creates for the same kind, or the bind
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                PdfDocumentHolder holder = (PdfDocumentHolder) viewHolder;
                Object obj = this.items.get(i);
                DocumentEntry item = (DocumentEntry) obj;
                // The item at this position must be a non-null DocumentEntry, or the cast or the
                // null check fails.
                Intrinsics.checkNotNullParameter(item, "item");
                TitleBinding binding = holder.binding;
                binding.titleText.setText(item.title);
                // Each bind replaces the root's listener, so a recycled holder always acts on the
                // entry it currently shows.
                ItemClickListener listener = new ItemClickListener(holder.owner, item, 1);
                View.OnClickListener onClickListener = listener;
                holder.binding.root.setOnClickListener(onClickListener);
                return;
            default:
                ItemViewHolder viewHolder2 = (ItemViewHolder) viewHolder;
                Object obj2 = this.items.get(i);
                AppItem appItem = (AppItem) obj2;
                Intrinsics.checkNotNullParameter(appItem, "item");
                AvatarBinding binding2 = viewHolder2.binding;
                Context context = binding2.avatarImage.getContext();
                RequestManager requestManager = Glide.with(context);
                Integer image = appItem.image;
                requestManager.getClass();
                // The image loads as a drawable from the Integer resource id. Only the transformed
                // resource is cached on disk, and the fixed "2.9" signature becomes part of the
                // cache key.
                RequestBuilder builder = requestManager.asDrawable();
                RequestBuilder loaded = builder.load(image);
                RequestBuilder request = (RequestBuilder) loaded.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                RequestBuilder finalRequest = (RequestBuilder) request.signature(new ObjectKey("2.9"));
                finalRequest.getClass();
                ImageView imageView = binding2.avatarImage;
                // into starts the load and cancels any earlier request on the same ImageView,
                // which matters when holders are recycled.
                finalRequest.into(imageView);
                String description = appItem.description;
                binding2.titleText.setText(description);
                ItemClickListener listener2 = new ItemClickListener(viewHolder2.adapter, appItem, 3);
                View.OnClickListener onClickListener2 = listener2;
                viewHolder2.binding.root.setOnClickListener(onClickListener2);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        switch (this.kind) {
            case 0:
                // Kind 0 passes the adapter as the owner, which the click listener in onBindViewHolder later
                // receives.
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater from = LayoutInflater.from(parent.getContext());
                int noId = TitleBinding.NO_ID;
                // attachToParent is false because RecyclerView adds the row view itself.
                TitleBinding titleBinding = (TitleBinding) DataBindingUtil.inflate(from, R.layout.item_document, parent, false);
                Intrinsics.checkNotNullExpressionValue(titleBinding, "inflate(...)");
                return new PdfDocumentHolder(this, titleBinding);
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater from2 = LayoutInflater.from(parent.getContext());
                int noId2 = AvatarBinding.NO_ID;
                AvatarBinding avatarBinding = (AvatarBinding) DataBindingUtil.inflate(from2, R.layout.item_app, parent, false);
                Intrinsics.checkNotNullExpressionValue(avatarBinding, "inflate(...)");
                // Any kind other than 0 builds an ItemViewHolder, matching the default branch of
                // onBindViewHolder.
                return new ItemViewHolder(this, avatarBinding);
        }
    }
}
