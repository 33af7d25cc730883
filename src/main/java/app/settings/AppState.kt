/*
 * Process-wide singleton holding UI LiveData flags, a clock correction, the device id and commerce
 * settings. Its vars are plain fields with no synchronization, so a write from one thread has no
 * guaranteed visibility on another.
 */
package app.settings

import androidx.lifecycle.MutableLiveData
import app.format.fromEpochMillisSystemZone
import com.google.firebase.iid.FirebaseInstanceId
import com.brilelor.base.core.datasource.firestore.model.SumupTokenSettings
import com.brilelor.base.core.view.model.Configuration
import com.brilelor.base.core.view.model.Settings
import com.brilelor.base.core.view.model.Subscription
import java.util.Currency
import org.threeten.bp.ZonedDateTime

object AppState {
    val instance get() = this

    val loadingState = MutableLiveData<Boolean>()
    val networkState = MutableLiveData<Boolean>()

    var debugMode = false

    /**
     * Added to the system clock, so 2_000_000_000 puts now two seconds ahead.
     */
    var timeDeltaNanos = 0L

    val now: ZonedDateTime
        get() = fromEpochMillisSystemZone(System.currentTimeMillis()).plusNanos(timeDeltaNanos)

    fun now() = now

    fun currentTimestamp() = now.toInstant().toEpochMilli()

    fun onlineState() = networkState

    var enabled = false
    /**
     * Read once when AppState is first touched, so Firebase must already be initialized by then.
     */
    val deviceId: String = FirebaseInstanceId.getInstance().id

    fun instanceId() = deviceId

    fun clientId() = deviceId

    var currency: Currency = Currency.getInstance(Settings.BusinessSettings.Currency.POUND.iso)
    var planType = Subscription.Sku.ONE

    /**
     * Built from a string so the BigDecimal is exactly 0.50 with scale 2.
     */
    val minimumCharge = "0.50".toBigDecimal()

    var sumupTokenSettings: SumupTokenSettings? = null

    var configuration = Configuration()
}
