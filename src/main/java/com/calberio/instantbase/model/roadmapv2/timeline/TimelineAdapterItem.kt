package com.calberio.instantbase.model.roadmapv2.timeline

/** Anything the roadmap timeline lists: steps, headers, footers. */
interface TimelineAdapterItem
