/*
 * Forwards a view click to the owning panel, and every type value, type 0 included, ends in the
 * same dismiss call.
 */
package app.floating;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener
{
	public final int type;
	public final FloatingControlPanel owner;
	
	public ClickForwarder(final FloatingControlPanel owner, final int type) {
		this.type = type;
		this.owner = owner;
	}
	
	@Override
	public final void onClick(final View v) {
		switch (this.type) {
			case 0: {
				this.owner.dismiss();
				break;
			}
			default: {
				this.owner.dismiss();
				break;
			}
		}
	}
}
