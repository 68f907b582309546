/*
 * Gson type token for BaseEntity<PayTypeRespEntity>, used when parsing the cached payment-type
 * JSON.
 */
package app.backup;

import com.melvetro.sbookkeeping.entity.BaseEntity;
import com.melvetro.sbookkeeping.pay.entity.PayTypeRespEntity;
import com.google.gson.reflect.TypeToken;

public final class PayTypeRespTypeToken extends TypeToken<BaseEntity<PayTypeRespEntity>> { }
