package com.calberio.vision.google.barcode

import com.calberio.vision.InputImage
import com.google.mlkit.vision.common.InputImage as GoogleInputImage

/** The same frame as an ML Kit image. */
fun InputImage.toGoogle(): GoogleInputImage = GoogleInputImage.fromMediaImage(mediaImage, rotationDegrees)
