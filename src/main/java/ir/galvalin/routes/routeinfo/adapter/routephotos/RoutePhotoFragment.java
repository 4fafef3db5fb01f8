/*
 * Shows one image in a page. newInstance puts the image URI into the argument bundle. onCreateView
 * inflates fragment_route_photo, binds routePhoto with ButterKnife and has Picasso load that URI
 * into it. onDestroyView releases the binding.
 */
package ir.galvalin.routes.routeinfo.adapter.routephotos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;

import ir.galvalin.R;

/**
 * One page of the route photo pager: a single photo loaded from its URL.
 */
public final class RoutePhotoFragment extends Fragment
{
	/**
	 * Key that newInstance writes and onCreateView reads, so both must use this same constant.
	 */
	private static final String ARG_IMAGE_URI = "image_uri";

	@BindView(R.id.route_photo)
	ImageView routePhoto;

	private Unbinder unbinder;

	/**
	 * The URI goes into the arguments rather than a field because the framework restores a
	 * fragment's arguments when it recreates the fragment.
	 */
	public static RoutePhotoFragment newInstance(String imageUri)
	{
		Bundle args = new Bundle();
		args.putString(ARG_IMAGE_URI, imageUri);
		RoutePhotoFragment fragment = new RoutePhotoFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_route_photo, container, false);
		unbinder = ButterKnife.bind(this, view);
		// routePhoto must already be bound when this runs, so this line must follow the bind call.
		// requireArguments throws IllegalStateException if the fragment was built without
		// newInstance and so has no arguments.
		Picasso.get().load(requireArguments().getString(ARG_IMAGE_URI)).into(routePhoto);
		return view;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Releases the binding made in onCreateView, so routePhoto no longer points into the
		// torn-down layout.
		unbinder.unbind();
	}
}
