package com.renmefen.rental.presentation.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base for fragments: injects dependencies on creation, inflates getLayoutResId, binds the views
 * with ButterKnife and then lets the subclass set them up.
 */
public abstract class BaseFragment extends Fragment {

  private Unbinder unbinder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injected in onCreate, before onCreateView, so setupViews can already use the injected
    // fields.
    injectDependencies();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(getLayoutResId(), container, false);
    // Bound before setupViews so the subclass sees bound views.
    unbinder = ButterKnife.bind(this, view);
    setupViews();
    return view;
  }

  @Override
  public void onDestroyView() {
    // Null when no view was bound; clearing it stops a second unbind, which would throw.
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
    super.onDestroyView();
  }

  public abstract void injectDependencies();

  public abstract void setupViews();

  public abstract int getLayoutResId();
}
