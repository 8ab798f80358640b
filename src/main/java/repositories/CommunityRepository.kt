/*
 * Builds the LiveData of a brand's communities by handing a BrandApi Retrofit call to a
 * NetworkOnlyResource and returning that resource's LiveData.
 */
package repositories

import androidx.lifecycle.LiveData
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.services.BrandApi
import com.ixretec.ixretec.mvp.Resource
import livedata.NetworkOnlyResource
import retrofit2.Call

class CommunityRepository(
    brandApi: BrandApi
) {
    private val api = brandApi
    fun getCommunitiesOfBrand(brand: String, refresh: Boolean): LiveData<Resource<List<CommunityEntity>>> {
        return object :
            NetworkOnlyResource<List<CommunityEntity>>() {
            /**
             * Each created call passes the brand and a fixed comma-separated string of three names
             * to BrandApi.
             */
            override fun createCall(): Call<List<CommunityEntity>> =
                api.getCommunitiesOfBrand(brand,"contact,covers,community_meta_data")
        }.asLiveData
    }
}
