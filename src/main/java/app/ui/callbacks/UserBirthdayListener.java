/*
 * Turns a date picked in a dialog into a zero-padded year-month-day string and submits it as the
 * birthday through the fragment's postData, together with a UserProfileUpdater built from that
 * same string.
 */
package app.ui.callbacks;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import io.elmelix.mio.navigation.UserFragment;

import java.util.HashMap;
import java.util.Locale;

public final class UserBirthdayListener implements DatePickerDialog.OnDateSetListener {
	public final UserFragment fragment;

	public UserBirthdayListener(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int month, int day) {
		UserFragment fragment = this.fragment;
		// DatePicker months start at 0, so 1 is added: month 0 with day 7 gives "-01-07", and %04d
		// pads a year of 987 to 0987.
		String date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
		HashMap<String, Object> data = new HashMap<>();
		data.put("birthday", date);
		fragment.postData(data, "生日更新成功", new UserProfileUpdater(fragment, date, 5));
	}
}
