package com.renbevia.popfruits;

/**
 * Uses only the inherited unit ids and has no appId.
 */
class FbConfig extends AdConfigBase {
}
