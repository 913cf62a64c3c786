package app.ui2;

import android.content.DialogInterface;

import api.ApiClientProvider;
import app.ui.callbacks.PluginManager;
import com.bumptech.glide.c_2;
import io.elmelix.mio.MyMessagesActivity;
import io.elmelix.mio.bean.Message;

/**
 * OK of the "删除消息" dialog: asks the server to delete the message; the answer removes it from
 * the list (MessageActionCallback mode 1), a failed request shows "删除失败".
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final MyMessagesActivity activity;
    public final Message message;
    public final int position;

    public DeleteConfirmListener(MyMessagesActivity activity, Message message, int position) {
        this.activity = activity;
        this.message = message;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String url = MyMessagesActivity.requestMessages("delete", "id", String.valueOf(message.getId()));
        PluginManager request = ApiClientProvider.createPluginManager().createRequest(url);
        request.setAuthorization(c_2.authorizationHeader());
        request.setResultListener(new MessageActionCallback(activity, position, message, 1));
        request.setCallback(new MyMessagesRefreshCallback(activity));
        request.execute();
    }
}
