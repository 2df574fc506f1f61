package com.zl.cartoon.common;

import java.io.Serializable;

/**
 * Base of the models. Serializable, because models travel between screens as Intent extras.
 */
public class CanCopyModel implements Serializable {
}
