--97b55060-c73d-4d68-9a9c-0fb75a83a7d4
Content-Disposition: form-data; name="os"
Content-Length: 7

Android
--97b55060-c73d-4d68-9a9c-0fb75a83a7d4
Content-Disposition: form-data; name="user_id"
Content-Length: 36

9b89c96f-6140-413c-afdc-2ae5429dd1b4
--97b55060-c73d-4d68-9a9c-0fb75a83a7d4
Content-Disposition: form-data; name="build"
Content-Length: 6

411002
--97b55060-c73d-4d68-9a9c-0fb75a83a7d4
Content-Disposition: form-data; name="android_sdk"
Content-Length: 2

35
--97b55060-c73d-4d68-9a9c-0fb75a83a7d4
Content-Disposition: form-data; name="current_image_id"
Content-Length: 5

10874
--97b55060-c73d-4d68-9a9c-0fb75a83a7d4
Content-Disposition: form-data; name="current_hints"
Content-Length: 1

1
--97b55060-c73d-4d68-9a9c-0fb75a83a7d4
Content-Disposition: form-data; name="total_levels_completed"
Content-Length: 1

0
--97b55060-c73d-4d68-9a9c-0fb75a83a7d4
Content-Disposition: form-data; name="total_interstitials"
Content-Length: 1

0
--97b55060-c73d-4d68-9a9c-0fb75a83a7d4
Content-Disposition: form-data; name="total_videos"
Content-Length: 1

0
--97b55060-c73d-4d68-9a9c-0fb75a83a7d4
Content-Disposition: form-data; name="locale"
Content-Length: 5

en_US
--97b55060-c73d-4d68-9a9c-0fb75a83a7d4
Content-Disposition: form-data; name="fbm_token"
Content-Length: 0


--97b55060-c73d-4d68-9a9c-0fb75a83a7d4--
