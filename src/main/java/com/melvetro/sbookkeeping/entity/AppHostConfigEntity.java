package com.melvetro.sbookkeeping.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

/**
 * App host config answered by the config host (IAppService.getHostConfig); nothing reads its fields.
 */
public class AppHostConfigEntity implements INoProguard {
}
