/*
 * RecyclerView adapter that lists users, one row per UserAccount showing the full name. The
 * adapter owns its users list; setUsers diffs the new list against it, dispatches the changes and
 * then replaces its contents. Tapping a row hands that user to SharedUsersPresenter.showUser,
 * which forwards it to the attached view. Row views are looked up once per id and cached in each
 * holder.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renmefen.bipi.R;
import com.renmefen.bipi.R.id;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.android.extensions.LayoutContainer;

public final class SharedUsersAdapter extends
    RecyclerView.Adapter
{
    /**
     * The same list object is kept for the adapter's lifetime: setUsers clears and refills it
     * rather than swapping the reference, so callers of getUsers see later changes.
     */
    private final List<UserAccount> users;
    final private SharedUsersPresenter presenter;

    public final SharedUsersPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SharedUserViewHolder
        // instances.
        this.bindUserViewHolder((SharedUsersAdapter.SharedUserViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder)this.createUserViewHolder(parent, viewType);
    }

    @Inject
    public SharedUsersAdapter(SharedUsersPresenter presenter) {

        this.presenter = presenter;
        // Starts empty, so getItemCount is 0 until setUsers is called.
        this.users = (List)(new ArrayList());
    }

    public final List<UserAccount> getUsers() {
        return this.users;
    }

    public SharedUsersAdapter.SharedUserViewHolder createUserViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_shared_user, parent, false);
        return new SharedUsersAdapter.SharedUserViewHolder(view);
    }

    public void bindUserViewHolder(SharedUsersAdapter.SharedUserViewHolder holder, int position) {
        UserAccount user = (UserAccount)this.users.get(position);
        holder.bind(user);
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    public final void setUsers(List<UserAccount> newUsers) {
        // The diff callback reads the current users through getUsers, so the old list must stay
        // unchanged until calculateDiff returns, which is why clearing comes later. Example: old
        // [A, B] and new [B, C] give A removed, B kept and C inserted.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff((DiffUtil.Callback)(new SharedUsersAdapter.SharedUsersDiffCallback(newUsers)));
        Intrinsics.checkExpressionValueIsNotNull(result, "DiffUtil.calculateDiff(U\u2026ffUtilCallback(newUsers))");
        result.dispatchUpdatesTo((RecyclerView.Adapter)this);
        this.users.clear();
        this.users.addAll((Collection)newUsers);
    }

    private final class SharedUsersDiffCallback extends DiffUtil.Callback {
        final private List<UserAccount> newUsers;

        @Override
        public int getOldListSize() {
            return SharedUsersAdapter.this.getUsers().size();
        }

        @Override
        public int getNewListSize() {
            return this.newUsers.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Item identity is UserAccount equality, made null-safe through Intrinsics.areEqual.
            return Intrinsics.areEqual((UserAccount)SharedUsersAdapter.this.getUsers().get(oldItemPosition), this.newUsers.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

            // Because changed contents are always reported, every item matched by areItemsTheSame
            // is rebound after setUsers.
            return false;
        }

        public SharedUsersDiffCallback(List<UserAccount> newUsers) {

            this.newUsers = newUsers;
        }
    }

    public final class SharedUserViewHolder extends
        RecyclerView.ViewHolder implements LayoutContainer
    {
        final private View containerView;
        private HashMap viewCache;

        @Override
        public View getContainerView() {
            return this.containerView;
        }

        /**
         * The click listener captures this user, so each rebind installs a fresh listener for the
         * row's current user.
         */
        public final void bind(final UserAccount user) {
            String fullName = user.getFullName();
            TypefaceTextView userView = (TypefaceTextView)this.findCachedViewById(id.tv_user);
            Intrinsics.checkExpressionValueIsNotNull(userView, "tv_user");
            userView.setText(fullName);
            ((LinearLayout)this.findCachedViewById(id.ll_user_container)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SharedUsersAdapter.this.getPresenter().showUser(user);
                }
            }));
        }

        public View findCachedViewById(int viewId) {
            if (this.viewCache == null) {

                this.viewCache = new HashMap();
            }

            // Views are cached by id after the first findViewById. A lookup that finds nothing
            // stores null, which the next call treats as a miss and searches again. With no
            // container view, null is returned and nothing is cached.
            View view = (View)this.viewCache.get(viewId);
            if (view == null) {

                View root = this.getContainerView();
                if (root == null) {
                    return null;
                }
                view = root.findViewById(viewId);
                this.viewCache.put(viewId, view);
            }

            return view;
        }

        public SharedUserViewHolder(View containerView) {
            super(containerView);
            this.containerView = containerView;
        }
    }
}
