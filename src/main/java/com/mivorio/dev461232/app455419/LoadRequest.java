package com.mivorio.dev461232.app455419;

final class LoadRequest {
    int position;
    PositionImageTarget target;

    LoadRequest(ImageLoader loader, byte flags) {
        // the loader and the flags are not needed: the loader's worker takes the request
    }
}
