/*
 * Applies one string to a user profile screen on run, with kind choosing the action. Some kinds
 * write the value into one binding field, either directly or through UserFragment.orDash. Kinds 0,
 * 3, 9 and any other value show a toast that joins a fixed prefix to the value, with null replaced
 * by "".
 */
package app.ui.callbacks;

import io.elmelix.mio.navigation.UserFragment;

public final class UserProfileUpdater implements Runnable {
  public final int kind;
  public final UserFragment fragment;
  public final String value;

  /**
   * The arguments come in the order fragment, value, kind, which differs from the field order.
   */
  public UserProfileUpdater(UserFragment fragment, String value, int kind) {
    this.kind = kind;
    this.fragment = fragment;
    this.value = value;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        UserFragment fragment = this.fragment;
        String value = this.value;
        if (value == null) {
          value = "";
        }
        // Replacing null first is needed because String.concat throws NullPointerException on a
        // null argument.
        fragment.showToast("刷新登录状态失败：".concat(value));
        break;
      case 1:
        UserFragment fragment1 = this.fragment;
        String v = this.value;
        // The same value goes to both nickname views, null included.
        fragment1.binding.tvNickname.setText(v);
        fragment1.binding.tvNicknameValue.setText(v);
        break;
      case 2:
        this.fragment.binding.tvWechat.setText(UserFragment.orDash(this.value));
        break;
      case 3:
        UserFragment fragment2 = this.fragment;
        String uploadError = this.value;
        if (uploadError == null) {
          uploadError = "";
        }
        fragment2.showToast("头像上传失败：".concat(uploadError));
        break;
      case 4:
        this.fragment.binding.tvBlog.setText(UserFragment.orDash(this.value));
        break;
      case 5:
        UserFragment fragment3 = this.fragment;
        String v3 = this.value;
        // The birthday is set as given, without the orDash handling that the other text fields
        // use.
        fragment3.binding.tvBirthday.setText(v3);
        break;
      case 6:
        this.fragment.binding.tvPhone.setText(UserFragment.orDash(this.value));
        break;
      case 7:
        this.fragment.binding.tvSignature.setText(UserFragment.orDash(this.value));
        break;
      case 8:
        this.fragment.binding.tvQq.setText(UserFragment.orDash(this.value));
        break;
      case 9:
        UserFragment fragment4 = this.fragment;
        String editError = this.value;
        if (editError == null) {
          editError = "";
        }
        fragment4.showToast("修改失败：".concat(editError));
        break;
      // Any kind outside 0 to 9 shows the same prefix as kind 9.
      default:
        UserFragment fragment5 = this.fragment;
        String fallbackError = this.value;
        if (fallbackError == null) {
          fallbackError = "";
        }
        fragment5.showToast("修改失败：".concat(fallbackError));
    }
  }
}
