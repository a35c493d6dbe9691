package com.brivirel.bigfoot.util
