/*
 * Screen that loads the user's subscription entries from the server, lists them and lets the user
 * delete or edit one. onViewCreated starts the load when the network is up; mySitesSubWS posts the
 * request and mySitesSubResponse either builds a fresh adapter or shows the server's message in
 * the empty-state text. The fragment registers itself as the adapter's delete and edit callback:
 * delete asks for confirmation, posts a delete request and on success reloads the whole list,
 * while edit hands the item to EditActivity and finishes the host activity. Every network callback
 * checks isAdded first and pairs with a showLoading call.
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
import com.selvorio.network.Callback.CallbackDeleteSub;
import com.selvorio.network.Callback.CallbackEditSub;
import com.selvorio.network.Home.MainActivity;
import com.selvorio.network.Modal.delete.DeleteRequest;
import com.selvorio.network.Modal.delete.DeleteResponse;
import com.selvorio.network.Modal.mysitessubs.MySitesSubscribeData;
import com.selvorio.network.Modal.mysitessubs.MySitesSubscribeRequest;
import com.selvorio.network.Modal.mysitessubs.MySitesSubscribeResponse;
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

/**
 * Implements both adapter callbacks so row clicks come back here.
 */
public class MySitesSubscribeFragment extends BaseFragment implements CallbackDeleteSub, CallbackEditSub {

    private View mMySitesSubscribe;
    @BindView(R.id.mysubs_view)
    RecyclerView mysubs_view;
    @BindView(R.id.empty_subs)
    TextView empty_subs;

    /**
     * Replaced by the server's list on each successful load.
     */
    List<MySitesSubscribeData> mySitesSubscribeDataList = new ArrayList<>();
    private MySitesSubscribeAdapter mySitesSubscribeAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mMySitesSubscribe = inflater.inflate(R.layout.fragment_mysites_subscribe,container,false);

        // Binding must happen after inflation and before any use of mysubs_view or empty_subs.
        ButterKnife.bind(this, mMySitesSubscribe);

        return mMySitesSubscribe;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a network only a toast is shown and the views keep their inflated state.
        if(NetworkAvailability.checkNetworkStatus(getActivity())){
            mySitesSubWS();
        }else{
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
        }
    }

    private void mySitesSubWS() {

        showLoading();

        ApiHelper apiHelper = ApiClient.getClient().create(ApiHelper.class);

        MySitesSubscribeRequest mySitesSubscribeRequest = new MySitesSubscribeRequest();
        mySitesSubscribeRequest.setId(MainActivity.mUserID);
        // The request uses the user id kept in MainActivity.mUserID, so it must be set before this
        // screen loads; the version code is sent as a fixed value.
        mySitesSubscribeRequest.setVersionCode(6);

        Call<JsonElement> call = apiHelper.mySitesSub(mySitesSubscribeRequest);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Returns when the fragment is no longer attached, since getResources and the
                // views would fail then.
                if (!isAdded()) return;
                // Only 200 and 201 are parsed; any other code just hides the loader with no
                // message.
                if (response.code() == 200 || response.code() == 201) {
                    // The JSON body is turned back into a string and parsed into the response
                    // class with Gson.
                    MySitesSubscribeResponse mySitesSubscribeResponse = new Gson().fromJson(response.body().toString().trim(), MySitesSubscribeResponse.class);
                    if(mySitesSubscribeResponse!=null){
                        mySitesSubResponse(mySitesSubscribeResponse);
                    }else{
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
     * Status "success" (any case) with items builds the list; "success" with a null or empty list
     * shows the server message; any other status shows the message in upper case.
     */
    private void mySitesSubResponse(MySitesSubscribeResponse mySitesSubscribeResponse) {
        if(mySitesSubscribeResponse.getStatus().equalsIgnoreCase("success")){
            mySitesSubscribeDataList = mySitesSubscribeResponse.getData();
            if (mySitesSubscribeDataList!=null && mySitesSubscribeDataList.size()>0) {
                // A new adapter is created on each load, which is how the reload after a delete
                // replaces all rows.
                mySitesSubscribeAdapter = new MySitesSubscribeAdapter(getActivity(), mySitesSubscribeDataList);
                mySitesSubscribeAdapter.setCallback(this);
                mySitesSubscribeAdapter.setEditCallback(this);
                mysubs_view.setAdapter(mySitesSubscribeAdapter);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                mysubs_view.setLayoutManager(mLayoutManager);
                mysubs_view.setItemAnimator(new DefaultItemAnimator());

                mysubs_view.setVisibility(View.VISIBLE);
                empty_subs.setVisibility(View.GONE);
            }else{
                mysubs_view.setVisibility(View.GONE);
                empty_subs.setVisibility(View.VISIBLE);
                empty_subs.setText(mySitesSubscribeResponse.getMessage());
            }
        }else{
            mysubs_view.setVisibility(View.GONE);
            empty_subs.setVisibility(View.VISIBLE);
            empty_subs.setText(mySitesSubscribeResponse.getMessage().toUpperCase());
        }
    }

    @Override
    public void deleteSub(final MySitesSubscribeData mySitesSubscribeData) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(getResources().getString(R.string.app_name));
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setMessage("Do you want to remove this channel?");
        dialog.setCancelable(false);

        dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                // Connectivity is checked when the user confirms, not when the dialog opened.
                if(NetworkAvailability.checkNetworkStatus(getActivity())){
                    deleteSubWS(mySitesSubscribeData);
                }else{
                    CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
                }
            }
        });

        dialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    private void deleteSubWS(MySitesSubscribeData mySitesSubscribeData) {

        showLoading();

        ApiHelper apiHelper = ApiClient.getClient().create(ApiHelper.class);

        // The delete identifies the entry by the user id plus the item's id, with a fixed type tag
        // and version code.
        DeleteRequest deleteRequest = new DeleteRequest();
        deleteRequest.setUid(MainActivity.mUserID);
        deleteRequest.setId(mySitesSubscribeData.getId());
        deleteRequest.setType("yt_sub");
        deleteRequest.setVersionCode(6);

        Call<JsonElement> call = apiHelper.delete(deleteRequest);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                if (!isAdded()) return;
                // Same handling as the load: only 200 and 201 reach deleteSubResponse.
                if (response.code() == 200 || response.code() == 201) {
                    DeleteResponse deleteResponse = new Gson().fromJson(response.body().toString().trim(), DeleteResponse.class);
                    if(deleteResponse!=null){
                        deleteSubResponse(deleteResponse);
                    }else{
                        CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                    }
                }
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
     * On success the whole list is fetched again rather than removing the row locally; otherwise
     * the server message is toasted.
     */
    private void deleteSubResponse(DeleteResponse deleteResponse) {
        try{
            // Status is null-checked first so a missing status goes to the error branch instead of
            // throwing.
            if(deleteResponse.getStatus() != null && deleteResponse.getStatus().equalsIgnoreCase("success")){
                mySitesSubWS();
            }else{
                CommonUtils.errorToast(deleteResponse.getMessage(),getActivity());
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void editSub(MySitesSubscribeData mySitesSubscribeData) {
        Intent intent = new Intent(getActivity(), EditActivity.class);
        intent.putExtra("SUB", mySitesSubscribeData);
        startActivity(intent);
        getActivity().finish();
    }
}
