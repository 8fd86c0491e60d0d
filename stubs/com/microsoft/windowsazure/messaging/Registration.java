// Stand-in for an Azure Notification Hubs registration; the push hub can't be had here.
package com.microsoft.windowsazure.messaging;

import java.util.Arrays;
import java.util.List;

public class Registration {
    private final String registrationId;
    private final String pnsHandle;
    private final List<String> tags;

    Registration(String registrationId, String pnsHandle, String... tags) {
        this.registrationId = registrationId;
        this.pnsHandle = pnsHandle;
        this.tags = Arrays.asList(tags);
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public String getPNSHandle() {
        return pnsHandle;
    }

    public List<String> getTags() {
        return tags;
    }
}
