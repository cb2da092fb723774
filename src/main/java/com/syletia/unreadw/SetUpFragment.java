package com.syletia.unreadw;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SetUpFragment extends Fragment {

    String TAG = SetUpFragment.class.getSimpleName();

    public static final String EXTRA_POSITION = "extra_title";
    FrameLayout mFrameLayout;
    TextView txtViewTickle;

    int mCount = 0;

    Typeface mTypeFace;


    public SetUpFragment() {

    }


    public static final SetUpFragment newInstance(int position) {
        SetUpFragment fragment = new SetUpFragment();

        Bundle bundle = new Bundle(2);
        bundle.putInt(EXTRA_POSITION, position);

        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        int position = -1;

        Bundle bundle = getArguments();
        if (bundle != null)
            position = bundle.getInt(EXTRA_POSITION, -1);


        View view = inflater.inflate(R.layout.fragment_set_up, container, false);

        TextView txtView = view.findViewById(R.id.textViewSetUp);
        txtView.setText("SetUp Screen " + position);

        Button buttonSetup = view.findViewById(R.id.buttonSetUp);
        buttonSetup.setOnClickListener(mOnClickListener);


        if (position == 2) {
            txtView.setText(getResources().getString(R.string.enable_whatsapp_unread));
            buttonSetup.setVisibility(View.VISIBLE);

        } else if (position == 0) {
            view = inflater.inflate(R.layout.fragment_set_up_one, container, false);
        } else if (position == 1) {
            view = inflater.inflate(R.layout.fragment_set_up_two, container, false);

            TextView textViewLastSeen = view.findViewById(R.id.textViewLastSeen);

            // Highlight the app name inside the explanatory text
            SpannableString spannableLastSeenStr = new SpannableString(textViewLastSeen.getText());
            String appName = getResources().getString(R.string.app_name);
            Log.e(TAG, "spannableLastSeenStr-->" + spannableLastSeenStr);
            Log.e(TAG, "appName-->" + appName);

            int index = spannableLastSeenStr.toString().indexOf(appName);
            spannableLastSeenStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Black)), index, index + appName.length(), 0);
            textViewLastSeen.setText(spannableLastSeenStr);


        }


        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    public interface OnSetUpFragmentListener {
        public void onSkipButtonSelected();
    }


    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("setup_done", true).commit();

            Intent intent
                    = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    };


}
