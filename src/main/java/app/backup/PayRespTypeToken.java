/*
 * Gson type token for BaseEntity<PayRespEntity>, used when parsing the cached price JSON.
 */
package app.backup;

import com.melvetro.sbookkeeping.entity.BaseEntity;
import com.melvetro.sbookkeeping.pay.entity.PayRespEntity;
import com.google.gson.reflect.TypeToken;

public final class PayRespTypeToken extends TypeToken<BaseEntity<PayRespEntity>> { }
