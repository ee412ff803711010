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

import app.ui.binding.AvatarBinding;
import app.ui.binding.TitleBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.obnemex.pyp.R;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves two row types chosen by kind: 0 binds DocumentEntry rows into item_document, 1 binds
 * AppItem rows into item_app. The list is held by reference, not copied.
 */
public final class ItemAdapter extends k0.A_2 {
    public final int kind;
    public final List items;
    public final Z1.l_2 onItemClick;

    public ItemAdapter(List lanitems, Z1.l_2 onItemClick) {
        super();
        this.kind = 0;
        a2.g_2.e(lanitems, "lanitems");
        this.items = lanitems;
        this.onItemClick = onItemClick;
    }

    /**
     * Kind 1 stores the launcher as the click handler.
     */
    public ItemAdapter(List items, IntentLauncher buttonActivity) {
        super();
        this.kind = 1;
        this.items = items;
        this.onItemClick = buttonActivity;
    }

    @Override
    public final int a() {
        // Both kinds show every item in the list.
        switch (this.kind) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void e(k0.Y_2 viewHolder, int i) {
        // The holder cast must match the holder that f creates for the same kind, or the bind
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                PdfDocumentHolder holder = (PdfDocumentHolder) viewHolder;
                Object obj = this.items.get(i);
                DocumentEntry item = (DocumentEntry) obj;
                a2.g_2.e(item, "item");
                TitleBinding binding = holder.binding;
                binding.titleText.setText(item.title);
                // Each bind sets a fresh listener, so a recycled row never fires for the item it
                // showed before.
                D1.k_2 listener = new D1.k_2(holder.owner, item, 1);
                View.OnClickListener onClickListener = listener;
                holder.binding.root.setOnClickListener(onClickListener);
                return;
            default:
                ItemViewHolder viewHolder2 = (ItemViewHolder) viewHolder;
                Object obj2 = this.items.get(i);
                AppItem appItem = (AppItem) obj2;
                a2.g_2.e(appItem, "item");
                AvatarBinding binding2 = viewHolder2.binding;
                Context context = binding2.avatarImage.getContext();
                U0.h.c(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                RequestManager requestManager = Glide.a(context).j.b(context);
                Integer image = appItem.image;
                requestManager.getClass();
                RequestBuilder builder = new RequestBuilder(requestManager.f, requestManager, Drawable.class, requestManager.g);
                Q0.a_2 loaded = builder.x(image);
                Context builderContext = builder.v;
                Q0.a_2 themed = (RequestBuilder) loaded.o(builderContext.getTheme());
                // A version signature is kept per package name for the life of the process, so
                // every load in the process shares one cache key.
                ConcurrentHashMap signatures = T0.b_2.a;
                String packageName = builderContext.getPackageName();
                ConcurrentHashMap signatures2 = T0.b_2.a;
                y0.e_2 versionKey = (y0.e_2) signatures2.get(packageName);
                if (versionKey == null) {
                    PackageInfo packageInfo = null;
                    try {
                        PackageInfo packageInfo2 = builderContext.getPackageManager().getPackageInfo(builderContext.getPackageName(), 0);
                        packageInfo = packageInfo2;
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("AppVersionSignature", "Cannot resolve info for" + builderContext.getPackageName(), e);
                    }
                    // The versionCode is used when package info resolves. If it does not, a random
                    // UUID is used, so cached images from earlier runs never match.
                    String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
                    T0.d versionSignature = new T0.d(version);
                    // If two binds race, putIfAbsent keeps the first stored signature and both
                    // callers use it.
                    versionKey = (y0.e_2) signatures2.putIfAbsent(packageName, versionSignature);
                    if (versionKey == null) {
                        versionKey = versionSignature;
                    }
                }
                // Masking with 48 keeps only the night-mode bits, so light and dark themes get
                // separate cache entries.
                int uiMode = builderContext.getResources().getConfiguration().uiMode;
                RequestBuilder request = (RequestBuilder) ((RequestBuilder) themed.m(new T0.a_2(uiMode & 48, versionKey))).d(A0.p_2.d);
                RequestBuilder finalRequest = (RequestBuilder) request.m(new T0.d("2.9"));
                finalRequest.getClass();
                U0.p_2.a();
                ImageView imageView = binding2.avatarImage;
                U0.h.b(imageView);
                Q0.a_2 options = finalRequest;
                // Apply the scale transformation matching the view, unless one is already set.
                if (!Q0.a_2.f(finalRequest.f, 2048) && imageView.getScaleType() != null) {
                    switch (imageView.getScaleType()) {
                        case CENTER_CROP:
                            // Each branch works on a clone, so finalRequest keeps its own options
                            // and only this load gets the scale transformation.
                            Q0.a_2 copy = finalRequest.clone();
                            options = copy.g(H0.o_2.d, new H0.h());
                            break;
                        case CENTER_INSIDE:
                            Q0.a_2 copy2 = finalRequest.clone();
                            options = copy2.g(H0.o_2.c, new H0.i_2());
                            options.t = true;
                            break;
                        case FIT_CENTER:
                        case FIT_START:
                        case FIT_END:
                            Q0.a_2 copy3 = finalRequest.clone();
                            options = copy3.g(H0.o_2.b, new H0.v_2());
                            options.t = true;
                            break;
                        case FIT_XY:
                            Q0.a_2 copy4 = finalRequest.clone();
                            options = copy4.g(H0.o_2.c, new H0.i_2());
                            options.t = true;
                            break;
                    }
                }
                finalRequest.y.c.getClass();
                Class transcodeClass = finalRequest.x;
                R0.a_2 target;
                // The request was built with Drawable.class, so the Drawable target branch is the
                // one taken here.
                if (Bitmap.class.equals(transcodeClass)) {
                    target = new R0.a_2(imageView, 0);
                } else if (Drawable.class.isAssignableFrom(transcodeClass)) {
                    target = new R0.a_2(imageView, 1);
                } else {
                    throw new IllegalArgumentException("Unhandled class: " + transcodeClass + ", try .as*(Class).transcode(ResourceTranscoder)");
                }
                finalRequest.w(target, options);
                // App rows show the description, not a title.
                String description = appItem.description;
                binding2.titleText.setText(description);
                D1.k_2 listener2 = new D1.k_2(viewHolder2.adapter, appItem, 3);
                View.OnClickListener onClickListener2 = listener2;
                viewHolder2.binding.root.setOnClickListener(onClickListener2);
                return;
        }
    }

    @Override
    public final k0.Y_2 f(ViewGroup parent, int i) {
        switch (this.kind) {
            case 0:
                // Kind 0 passes the adapter as the owner, which the click listener in e later
                // receives.
                a2.g_2.e(parent, "parent");
                LayoutInflater from = LayoutInflater.from(parent.getContext());
                int noId = TitleBinding.NO_ID;
                TitleBinding titleBinding = (TitleBinding) T.b_2.a(R.layout.item_document, from, parent);
                a2.g_2.d(titleBinding, "inflate(...)");
                return new PdfDocumentHolder(this, titleBinding);
            default:
                a2.g_2.e(parent, "parent");
                LayoutInflater from2 = LayoutInflater.from(parent.getContext());
                int noId2 = AvatarBinding.NO_ID;
                AvatarBinding avatarBinding = (AvatarBinding) T.b_2.a(R.layout.item_app, from2, parent);
                a2.g_2.d(avatarBinding, "inflate(...)");
                return new ItemViewHolder(this, avatarBinding);
        }
    }
}
