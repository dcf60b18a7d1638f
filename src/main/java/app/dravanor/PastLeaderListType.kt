package app.dravanor

import com.google.gson.reflect.TypeToken
import quadelin.konnect.network.models.GeneralResponse
import quadelin.konnect.network.models.PastLeader

// Carries the generic response type for JSON parsing
class PastLeaderListType : TypeToken<GeneralResponse<PastLeader>>()
