/*
 * Shows the list of entries the server holds for the user id in MainActivity, and lets the user
 * delete or edit each row. When the view is created it checks connectivity and posts a list
 * request. Gson parses the JSON reply, which then either fills a RecyclerView through a new
 * adapter or puts the server message in an empty-state label. The adapter calls back into
 * deleteView and editView. A confirmed delete posts a delete request and, on a success status,
 * repeats the list request so the screen reloads from the server.
 */
package com.selvorio.network.mysites.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.selvorio.network.Callback.CallbackDeleteView;
import com.selvorio.network.Callback.CallbackEditView;
import com.selvorio.network.Home.MainActivity;
import com.selvorio.network.Modal.delete.DeleteRequest;
import com.selvorio.network.Modal.delete.DeleteResponse;
import com.selvorio.network.Modal.mysitesview.MySitesViewData;
import com.selvorio.network.Modal.mysitesview.MySitesViewRequest;
import com.selvorio.network.Modal.mysitesview.MySitesViewResponse;
import com.selvorio.network.NetworkAvailability;
import com.selvorio.network.R;
import com.selvorio.network.Utils.CommonUtils;
import com.selvorio.network.base.BaseFragment;
import com.selvorio.network.edit.EditActivity;
import com.selvorio.network.retrofit.ApiClient;
import com.selvorio.network.retrofit.ApiHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MySitesViewFragment extends BaseFragment implements CallbackDeleteView, CallbackEditView {
    private View mMySitesView;
    @BindView(R.id.myvideos_view)
    RecyclerView myvideos_view;
    @BindView(R.id.empty_views)
    TextView empty_views;
    private MySitesViewAdapter mySitesViewAdapter;
    /**
     * Starts empty and is replaced, not refilled, by each successful list response, so the adapter
     * holds whichever list was current when it was built.
     */
    List<MySitesViewData> mySitesViewDataList = new ArrayList<MySitesViewData>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        mMySitesView = inflater.inflate(R.layout.fragment_mysites_view, container, false);
        // Binding must happen here, before any response handler touches myvideos_view or
        // empty_views, or those fields stay null.
        ButterKnife.bind(this, mMySitesView);
        return mMySitesView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list request is sent only when a network is available; otherwise a toast is shown
        // and the list stays unpopulated, with no retry.
        if (NetworkAvailability.checkNetworkStatus(getActivity())) {
            mySitesViewWS();
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
        }
    }

    /*
     *CALLING MY SITES VIEW RESPONSE..*/
    private void mySitesViewWS() {
        // Every callback path that reaches its end calls hideLoading to close this loading state.
        showLoading();
        ApiHelper apiHelper = ApiClient.getClient().create(ApiHelper.class);
        MySitesViewRequest mySitesViewRequest = new MySitesViewRequest();
        // The request pairs MainActivity's static mUserID with a fixed version code of 6.
        mySitesViewRequest.setId(MainActivity.mUserID);
        mySitesViewRequest.setVersionCode(6);
        apiHelper.mySitesView(mySitesViewRequest).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Replies can arrive after the fragment has left its activity; returning here
                // avoids calling getResources or getActivity with no host.
                if (!isAdded()) return;
                // Only status 200 and 201 are parsed; any other code skips parsing, shows no
                // message and just hides the loader.
                if (response.code() == 200 || response.code() == 201) {
                    // The body is turned back into text and parsed into the typed response; a null
                    // result, as Gson gives for an empty document, shows the generic error toast.
                    MySitesViewResponse mySitesViewResponse = new Gson().fromJson(response.body().toString().trim(),
                            MySitesViewResponse.class);
                    if (mySitesViewResponse != null) {
                        addMyViewResponse(mySitesViewResponse);
                    } else {
                        CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                    }
                }
                hideLoading();
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (!isAdded()) return;
                CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                t.printStackTrace();
                hideLoading();
            }
        });

    }
    /**
     * A status equal to "success", ignoring case, can show rows; any other status shows the server
     * message uppercased, so "not found" is shown as "NOT FOUND".
     */
    private void addMyViewResponse(MySitesViewResponse myViewResponse) {
        if(myViewResponse.getStatus().equalsIgnoreCase("success")){
            if(mySitesViewDataList!=null && mySitesViewDataList.size()>0){
                mySitesViewDataList.clear();
            }
            mySitesViewDataList = myViewResponse.getData();
            if(mySitesViewDataList!=null && mySitesViewDataList.size()>0){
                // A fresh adapter is built on every successful load, so a reload after a delete
                // replaces the whole list rather than updating single rows; this fragment
                // registers itself for both delete and edit callbacks.
                mySitesViewAdapter = new MySitesViewAdapter(getActivity(), mySitesViewDataList);
                mySitesViewAdapter.setCallback(this);
                mySitesViewAdapter.setEditCallback(this);
                myvideos_view.setAdapter(mySitesViewAdapter);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                myvideos_view.setLayoutManager(layoutManager);
                myvideos_view.setItemAnimator(new DefaultItemAnimator());
                myvideos_view.setVisibility(View.VISIBLE);
                empty_views.setVisibility(View.GONE);
            }else{
                myvideos_view.setVisibility(View.GONE);
                empty_views.setVisibility(View.VISIBLE);
                empty_views.setText(myViewResponse.getMessage());
            }
        }else{
            myvideos_view.setVisibility(View.GONE);
            empty_views.setVisibility(View.VISIBLE);
            empty_views.setText(myViewResponse.getMessage().toUpperCase());
        }
    }

    @Override
    public void deleteView(final MySitesViewData mySitesViewData) {
        // The dialog cannot be cancelled, so only YES or NO closes it; the tapped item is final so
        // the YES listener can use it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Do you want to remove this video? If yes, remaining points will refunded in your account.");
        builder.setCancelable(false);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
               // Connectivity is checked again at click time, since it may have changed since the
               // list was loaded.
               if(NetworkAvailability.checkNetworkStatus(getActivity())){
                   deleteViewWS(mySitesViewData);
               }else{
                   CommonUtils.errorToast(getResources().getString(R.string.internet_check),getActivity());
               }
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        builder.show();
    }
    /*
     *CALLING DELETE RESPONSE..*/
    private void deleteViewWS(MySitesViewData mySitesViewData) {
        showLoading();
        ApiHelper apiHelper = ApiClient.getClient().create(ApiHelper.class);
        DeleteRequest deleteRequest = new DeleteRequest();
        deleteRequest.setUid(MainActivity.mUserID);
        // The request carries the user id, the row's own id and the fixed type string "yt_view",
        // plus the same version code as the list request.
        deleteRequest.setId(mySitesViewData.getId());
        deleteRequest.setType("yt_view");
        deleteRequest.setVersionCode(6);
        apiHelper.delete(deleteRequest).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                if (!isAdded()) return;
                if (response.code() == 200 || response.code() == 201) {
                    DeleteResponse deleteResponse = new Gson().fromJson(response.body().toString().trim(),
                            DeleteResponse.class);
                    if (deleteResponse != null) {
                        deleteViewResponse(deleteResponse);
                    } else {
                        CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                    }
                }
                // This runs after deleteViewResponse, so when that starts a reload, this hide
                // comes after the reload's showLoading.
                hideLoading();
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                if (!isAdded()) return;
                CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                t.printStackTrace();
                hideLoading();
            }
        });

    }

    /**
     * Success re-runs mySitesViewWS, which rebuilds the adapter from fresh server data; a missing
     * or other status shows the server message as a toast, and any exception thrown here is caught
     * and only printed.
     */
    private void deleteViewResponse(DeleteResponse deleteResponse) {
        try {
            if (deleteResponse.getStatus() != null && deleteResponse.getStatus().equalsIgnoreCase("success")) {
                mySitesViewWS();
            }else{
                CommonUtils.errorToast(deleteResponse.getMessage(), getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     *EDITING MY SITES-VIEW..*/
    @Override
    public void editView(MySitesViewData mySitesViewData) {
        // The tapped entry goes in the "VIEW" extra, so MySitesViewData must be Serializable or
        // Parcelable; the host activity is then finished, so backing out of the edit screen does
        // not return here.
        Intent editIntent = new Intent(getActivity(), EditActivity.class);
        editIntent.putExtra("VIEW", mySitesViewData);
        startActivity(editIntent);
        getActivity().finish();
    }
}
