/*
 * Fills a RecyclerView with one avatar-and-name cell for each UserInfo in a list, and setActors
 * can swap that list out wholesale. onCreateViewHolder inflates a fixed item layout, and the
 * holder looks up its two views once. onBindViewHolder sends each non-null entry through the
 * static bind method into bindData, which sets the name and loads the avatar with a default
 * placeholder. Every bind, including one for a null entry, is also passed to EventCollector for
 * reporting.
 */
package com.tencent.submarine.android.component.playerwithui.panel.videointro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.protocol.pb.UserInfo;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.android.component.playerwithui.R;

import java.util.List;

// 视频简介演员信息的适配器
public class ActorListAdapter extends RecyclerView.Adapter<ActorListAdapter.ActorAvatarViewHolder> {

    /**
     * The list is stored by reference. getItemCount calls size() on it, so it must not be null.
     */
    public ActorListAdapter(@NonNull List<UserInfo> actors) {
        this.actors = actors;
    }

    public List<UserInfo> actors;

    @Override
    public int getItemCount() {
        return this.actors.size();
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible cell is rebound
     * with no item-level diffing.
     */
    public void setActors(List<UserInfo> actors) {
        this.actors = actors;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ActorAvatarViewHolder holder, int position) {
        UserInfo userInfo = this.actors.get(position);
        // A null entry skips binding, so the recycled holder keeps whatever it showed before, but
        // the reporting call below still runs for that position.
        if (userInfo != null) {
            ActorAvatarViewHolder.bind(holder, userInfo);
        }
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position));
    }

    @NonNull
    @Override
    public ActorAvatarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_actor_avatar, parent, false);
        return new ActorAvatarViewHolder(inflate);
    }

    public static class ActorAvatarViewHolder extends RecyclerView.ViewHolder {
        public TXImageView ivAvatar;
        public TextView tvName;

        public ActorAvatarViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivAvatar = itemView.findViewById(R.id.iv_actor_avatar);
            this.tvName = itemView.findViewById(R.id.tv_actor_name);
        }

        private void bindData(UserInfo userInfo) {
            // Both views come from findViewById, so a layout without either id leaves the cell
            // unbound instead of failing.
            if (this.tvName != null && this.ivAvatar != null) {
                this.tvName.setText(PBParseUtils.read(userInfo.user_name));
                // A null image URL becomes an empty string and is passed along with the default
                // avatar shape as placeholder.
                String imgUrl = userInfo.user_image_url == null ? "" : PBParseUtils.read(userInfo.user_image_url);
                this.ivAvatar.updateImageView(imgUrl, R.drawable.shape_avatar_default);
                // Each bind installs a new listener. A successful load sets the avatar background,
                // and a failed one replaces the image with the loading gradient.
                this.ivAvatar.setListener(new TXImageView.ITXImageViewListener() {
                    @Override
                    public void onLoadSucc() {
                        ivAvatar.setBackground(ivAvatar.getResources().getDrawable(R.drawable.bg_actor_avatar));
                    }

                    @Override
                    public void onLoadFail() {
                        ivAvatar.setImageResource(R.drawable.loading_gradient);
                    }
                });
            }
        }

        /**
         * Static entry point the adapter uses to reach the private bindData.
         */
        public static void bind(ActorAvatarViewHolder holder, UserInfo user) {
            holder.bindData(user);
        }
    }
}
