package shared.base.engine.extra.data.common;

import com.evtaza.func.base.fragment.BaseFuncKitFragment;
import com.evtaza.func.module.door.IDoorConfigure;
import com.evtaza.func.module.door.test.FuncKitTestFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Door configs of the test keypad, keyed by the hash of their code (the form PasswordUtils.hash
 * returns). The kit's own test page is registered from the start.
 */
public class DoorConfigRegistry {

    /**
     * Hash of the code that opens the kit's test page.
     */
    private static final String TEST_PAGE_KEY = "295bf637b90ed75184b2fcdb684ea667";

    private static final DoorConfigRegistry INSTANCE = new DoorConfigRegistry();

    private final Map<String, IDoorConfigure> doorConfigures = new HashMap<>();

    private DoorConfigRegistry() {
        register(TEST_PAGE_KEY, FuncKitTestFragment.class);
    }

    public static DoorConfigRegistry getInstance() {
        return INSTANCE;
    }

    public void register(final String key, final Class<? extends BaseFuncKitFragment> fragment) {
        doorConfigures.put(key, new IDoorConfigure() {
            @Override
            public Class<? extends BaseFuncKitFragment> targetClass() {
                return fragment;
            }

            @Override
            public String password() {
                return key;
            }
        });
    }

    public Map<String, IDoorConfigure> getDoorConfigures() {
        return doorConfigures;
    }
}
