package com.google.android.gms.internal.mlkit_entity_extraction;

abstract class Ns {
}
