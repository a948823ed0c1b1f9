/*
 * Keeps its own copy of the invite list, which setInvites replaces as a whole, and binds each row
 * to a title naming the inviter and a brand-and-model description. A click on a bound row hands
 * that row's invite to presenter.confirmInvite, which leads to the activity's confirmation dialog.
 */
package com.renmefen.rental.presentation.ui.module.notification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.SubscriptionInvite;
import com.renmefen.rental.domain.entity.Vehicle;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * One row per subscription invite: who invited and for which vehicle. Tapping a row asks the
 * presenter to confirm that invite.
 */
public final class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.InviteViewHolder> {

    private final NotificationPresenter presenter;
    /**
     * addAll copies the entries into this list, so later changes to the caller's list do not show
     * here.
     */
    private final List<SubscriptionInvite> invites = new ArrayList<>();

    @Inject
    public NotificationsAdapter(NotificationPresenter presenter) {
        this.presenter = presenter;
    }

    public void setInvites(List<SubscriptionInvite> invites) {
        this.invites.clear();
        this.invites.addAll(invites);
        // The whole list was replaced, so every row is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public InviteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new InviteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InviteViewHolder holder, int position) {
        // The position indexes the same invites list that getItemCount counts.
        holder.bind(invites.get(position));
    }

    @Override
    public int getItemCount() {
        return invites.size();
    }

    final class InviteViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final TextView tvDescription;

        InviteViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_notification_title);
            tvDescription = itemView.findViewById(R.id.tv_notification_description);
        }

        void bind(SubscriptionInvite invite) {
            tvTitle.setText(itemView.getContext().getString(R.string.notification_invite_title, invite.getInvitedBy()));
            Vehicle vehicle = invite.getVehicleType();
            // An invite without a vehicle gets an empty description rather than a null access.
            tvDescription.setText(vehicle != null
                    ? Vehicle.formatSizeAndCategory(itemView.getContext(), vehicle.getBrand(), vehicle.getModel())
                    : "");
            // The listener is set again on every bind because holders are recycled, so a click
            // always targets the invite now shown.
            itemView.setOnClickListener(v -> presenter.confirmInvite(invite));
        }
    }
}
