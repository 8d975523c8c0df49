package com.lorberia.thrive.data.entity.game
