/*
 * Exposes the four views of the live audio button layout as typed final fields and provides static
 * factories that inflate R.layout.live_audio_button or attach to an already inflated tree. The
 * default-component overloads forward to the deprecated overloads that take a component. Those
 * call ViewDataBinding.bind or inflateInternal and cast the result to this type.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public abstract class LiveAudioButtonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llLiveAudioButton;

  /**
   * The layout's root; the implementation fills it from slot 0.
   */
  @NonNull
  public final LinearLayout llLiveAudioButtonContainer;

  @NonNull
  public final RelativeLayout rlLiveAudioButtonDisabled;

  @NonNull
  public final TextView tvLiveAudio;

  /**
   * The order here differs from the implementation's slot order. The implementation passes
   * bindings[1], [0], [3], [2] to match it.
   */
  protected LiveAudioButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llLiveAudioButton, LinearLayout llLiveAudioButtonContainer,
      RelativeLayout rlLiveAudioButtonDisabled, TextView tvLiveAudio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLiveAudioButton = llLiveAudioButton;
    this.llLiveAudioButtonContainer = llLiveAudioButtonContainer;
    this.rlLiveAudioButtonDisabled = rlLiveAudioButtonDisabled;
    this.tvLiveAudio = tvLiveAudio;
  }

  @NonNull
  public static LiveAudioButtonBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from live_audio_button.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveAudioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated button is added to root as well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveAudioButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the implementation registered for this layout id extending this type.
    return (LiveAudioButtonBinding)bind(component, view, R.layout.live_audio_button);
  }

  @Deprecated
  @NonNull
  public static LiveAudioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LiveAudioButtonBinding)inflateInternal(inflater, R.layout.live_audio_button, root, attachToRoot, component);
  }

  @NonNull
  public static LiveAudioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveAudioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false for the parent, so the button is detached and the parent-dependent
    // layout parameters are not applied.
    return (LiveAudioButtonBinding)inflateInternal(inflater, R.layout.live_audio_button, null, false, component);
  }
}
