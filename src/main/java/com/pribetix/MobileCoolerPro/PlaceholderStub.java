package com.pribetix.MobileCoolerPro;

/**
 * Declares no fields, methods or supertypes.
 */
class PlaceholderStub {}
