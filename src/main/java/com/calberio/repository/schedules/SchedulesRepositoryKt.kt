package com.calberio.repository.schedules
