/*
 * Shows a city picker. Two city lists passed in by the caller, open cities and upcoming ones, are
 * laid out in two three-column grids. Tapping a city sends its id and name back as the activity
 * result and closes the screen. Both lists arrive as serializable intent extras; a missing extra
 * gives a null list, which the adapter shows as empty. The view model is obtained and bound to the
 * layout during creation.
 */
package com.nortavel.market.home;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.nortavel.market.R;
import com.nortavel.market.databinding.ActivityCityBinding;
import com.nortavel.market.http.bean.HttpCity;
import com.nortavel.market.viewmodel.IBaseViewModel;
import com.nortavel.market.views.BaseViewModelActivity;

import java.util.List;

public class CityActivity extends BaseViewModelActivity implements IBaseViewModel<CityViewModel> {

    private ActivityCityBinding dataBinding;
    private CityAdapter mOpenAdapter;             // 已开放城市adapter
    private CityAdapter mFetureAdapter;           // 即将开放城市adapter

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_city, null, false);
        setContentView(dataBinding.getRoot());
        setTitleText("选择城市");

        // The keys "open" and "feture" must match what the launching code put in the intent. The
        // cast to List<HttpCity> is unchecked.
        List<HttpCity> open = (List<HttpCity>) getIntent().getSerializableExtra("open");
        List<HttpCity> feture = (List<HttpCity>) getIntent().getSerializableExtra("feture");

        CityViewModel viewModel = obtainViewModel();
        dataBinding.setViewModel(viewModel);
        subscribeToNavigationChanges(viewModel);

        dataBinding.recyclerViewOpen.setLayoutManager(new GridLayoutManager(mContext, 3));
        dataBinding.recyclerViewFeture.setLayoutManager(new GridLayoutManager(mContext, 3));

        mOpenAdapter = new CityAdapter(this, open);
        dataBinding.recyclerViewOpen.setAdapter(mOpenAdapter);

        // The adapter calls this listener only for cities whose status is not "1". The "cityId"
        // and "cityName" extras with RESULT_OK form the contract with the launching activity.
        mOpenAdapter.setOnItemClickListener((position, view) -> {
            HttpCity data = mOpenAdapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("cityId", data.cityId);
            intent.putExtra("cityName", data.cityName);
            setResult(RESULT_OK, intent);
            finish();
        });

        mFetureAdapter = new CityAdapter(this, feture);
        dataBinding.recyclerViewFeture.setAdapter(mFetureAdapter);

        // Same result contract as the open list. Upcoming cities with status "1" are stopped by
        // the adapter with a toast before this runs.
        mFetureAdapter.setOnItemClickListener((position, view) -> {
            HttpCity data = mFetureAdapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("cityId", data.cityId);
            intent.putExtra("cityName", data.cityName);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public CityViewModel obtainViewModel() {
        return obtainViewModel(CityViewModel.class);
    }

    @Override
    public void subscribeToNavigationChanges(CityViewModel viewModel) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public class Presenter {
        public void onClick(View view) {
            view.getId();
        }
    }

}
