/*
 * Inflates the fragment_add_upload layout and returns it without attaching listeners or reading
 * data.
 */
package fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnevio.vmc.R;

@SuppressLint("ValidFragment")
public class AddUpload extends Fragment {
    Context context;

    public AddUpload() {
    }

    public AddUpload(Context mContext) {
        this.context = mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_upload, container, false);
        return rootView;
    }
}
