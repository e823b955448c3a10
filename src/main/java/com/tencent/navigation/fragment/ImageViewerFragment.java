/*
 * Builds its view from the activity's intent: a single network image when there is no "photos"
 * extra, otherwise a ViewPager whose adapter makes one image view per photo, each through
 * showImage.
 */
package com.tencent.navigation.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.navigation.protocol.jce.Photo;

import java.util.ArrayList;

/**
 * Shows the image named by the screen's "imageurl" extra or its link's "imageurl", fitted to the
 * screen, or the pages of its "photos" extra.
 */
public class ImageViewerFragment extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The extra is read as an untyped list; each element is cast to Photo only when its page
        // is built.
        final ArrayList photos = (ArrayList) getActivity().getIntent().getSerializableExtra("photos");
        if (photos == null)
        {
            // the extra, else the link's own (tnavi://imageviewer?imageurl=...)
            String url = getActivity().getIntent().getStringExtra("imageurl");
            Uri link = getActivity().getIntent().getData();
            return showImage(url == null && link != null ? link.getQueryParameter("imageurl") : url);
        }
        // a gallery: one page per photo
        ViewPager pager = new ViewPager(getActivity());
        pager.setAdapter(new PagerAdapter()
        {
            public int getCount()
            {
                return photos.size();
            }

            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            public boolean isViewFromObject(View view, Object o)
            {
                return view == o;
            }

            public Object instantiateItem(ViewGroup parent, int position)
            {
                View v = showImage(((Photo) photos.get(position)).picUrl);
                parent.addView(v);
                return v;
            }

            public void destroyItem(ViewGroup parent, int position, Object o)
            {
                // Pages that leave the pager's kept range are removed here and rebuilt by
                // instantiateItem when they come back.
                parent.removeView((View) o);
            }
        });
        return pager;
    }

    private View showImage(String url)
    {
        TXImageView image = new TXImageView(getActivity());
        image.setImage(url, 0, TXImageView.TXImageViewType.NETWORK_IMAGE_MIDDLE);
        return image;
    }
}
