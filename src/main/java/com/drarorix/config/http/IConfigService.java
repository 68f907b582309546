package com.drarorix.config.http;

import app.backup.dh1;
import app.backup.dk2;
import app.backup.hk2;
import app.backup.rj2;
import app.backup.tj2;
import app.backup.uj2;

public interface IConfigService {

    /**
     * Config request: the ids, the install time or version, and the encrypted common params travel
     * as fields.
     */
    @tj2
    @dk2("api/app/config")
    dh1<String> getConfig(@rj2("configId") String configId, @rj2("installTime") String installTime,
                          @rj2("data") String data);

    /**
     * Holiday data is fetched by path, with no common params.
     */
    @uj2("api/holiday/{pathParams}")
    dh1<String> getHolidayConfig(@hk2("pathParams") String pathParams);
}
