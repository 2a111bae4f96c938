package com.talvirio.sdk.entity;

import java.io.Serializable;

/**
 * Base of the entities the SDK sends to and reads from its servers as JSON.
 */
public class KSBaseEntity implements Serializable {
}
