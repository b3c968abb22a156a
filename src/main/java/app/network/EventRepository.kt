/*
 * Thin singleton over ApiService for event collection. The private constructor and lazy instance
 * make every get return one repository, built on the first call.
 */
package app.network

import com.mirezo.wuhengplay.core.common.BaseResp
import com.mirezo.wuhengplay.data.model.EventCollectRequest

/**
 * 埋点上报仓库。
 */
class EventRepository private constructor(private val api: ApiService) {

    suspend fun collectEvent(request: EventCollectRequest): BaseResp<Any> = api.collectEvent(request)

    companion object {
        private val instance by lazy { EventRepository(ApiClient.get()) }

        fun get(): EventRepository = instance
    }
}
