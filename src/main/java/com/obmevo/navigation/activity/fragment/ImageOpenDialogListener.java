/*
 * Dialog listener for the image long-press menu. Any choice builds a view intent for the image
 * viewer uri carrying the image url, starts it from the fragment's activity, and dismisses the
 * dialog. The which index is not checked because the dialog offers a single item.
 */
package com.obmevo.navigation.activity.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.tencent.navigation.AppConst;

final class ImageOpenDialogListener extends AppConst.SingleChoiceOption {

    final WebFragment fragment;
    final String url;

    ImageOpenDialogListener(WebFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(WebFragment.buildImageViewerUri(url));
        fragment.getActivity().startActivity(intent);
        dialog.dismiss();
    }

}
