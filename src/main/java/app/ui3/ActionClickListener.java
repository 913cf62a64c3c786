/*
 * Handles a click in one of two ways, chosen by kind: kind 0 copies the second string of a String
 * array payload to the clipboard and shows a toast, and any other kind treats the payload as a
 * LogEntryViewHolder and toggles its detail text.
 */
package app.ui3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import io.elmelix.mio.R;

public final class ActionClickListener implements View.OnClickListener {
	public final int kind;
	public final Object payload;

	public ActionClickListener(int kind, Object payload) {
		this.kind = kind;
		this.payload = payload;
	}

	@Override
	public void onClick(View view) {
		// 0: copy the second entry of the payload; otherwise toggle the log entry's detail text
		switch (this.kind) {
			case 0:
				ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
				// For kind 0 the payload must be a String array with at least two entries;
				// otherwise the cast or the index throws.
				String[] parts = (String[]) this.payload;
				ClipData clip = ClipData.newPlainText("mcid", parts[1]);
				clipboard.setPrimaryClip(clip);
				android.widget.Toast.makeText(view.getContext(), "已复制: " + parts[1], android.widget.Toast.LENGTH_SHORT).show();
				break;
			default:
				LogEntryViewHolder holder = (LogEntryViewHolder) this.payload;
				// When the detail text is empty the click does nothing, so such entries stay
				// collapsed and keep their arrow.
				if (holder.throwableView.getText().length() != 0) {
					holder.expanded = !holder.expanded;
					holder.throwableView.setVisibility(holder.expanded ? View.VISIBLE : View.GONE);
					holder.expandButton.setImageResource(
							holder.expanded
									? R.drawable.material_symbols_arrow_drop_up_rounded
									: R.drawable.material_symbols_arrow_drop_down_rounded);
				}
				break;
		}
	}
}
